// Replaces the DataBindingComponent interface that the Android data binding compiler generates
// for an app: this app declares no binding adapters, so the interface is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
