/*
 * Orders features by name and, when names match, by ascending version, all through one shared
 * stateless instance.
 */
package moduleinstall;

import com.google.android.gms.common.Feature;

import java.util.Comparator;

public final class FeatureComparator implements Comparator<Feature> {

  public static final FeatureComparator INSTANCE = new FeatureComparator();

  @SuppressWarnings("AndroidApiChecker")
  @Override
  public int compare(Feature left, Feature right) {
    if (!left.getName().equals(right.getName())) {
      return left.getName().compareTo(right.getName());
    }
    // Names must be non-null. A tie on name falls back to version, so ("a",2) sorts before
    // ("a",5).
    return Long.compare(left.getVersion(), right.getVersion());
  }
}
