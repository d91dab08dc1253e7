/*
 * Rebuilds an ApiFeatureRequest from a safe-parcel. It reads the object header to learn where the
 * object ends, then loops over tagged fields up to that point and passes whatever it read to the
 * constructor. Fields missing from the parcel keep their defaults: null for the list and strings,
 * false for the boolean.
 */
package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator
    implements Parcelable.Creator<ApiFeatureRequest> {
  @Override
  public ApiFeatureRequest createFromParcel(Parcel parcel) {
    String moduleInstallName_ = null;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    boolean b = false;
    String tag = null;
    ArrayList<Feature> features = null;
    // Each value is placed by its field id, not by its position, so fields may arrive in any
    // order.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
          break;
        case 2:
          b = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 3:
          tag = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          moduleInstallName_ = SafeParcelReader.createString(parcel, header);
          break;
        default:
          // Unknown ids are skipped, so parcels that carry extra fields still decode.
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ApiFeatureRequest(features, b, tag, moduleInstallName_);
  }

  @Override
  public ApiFeatureRequest[] newArray(int size) {
    return new ApiFeatureRequest[size];
  }
}
