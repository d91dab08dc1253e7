// Replacement for the interface that the data binding compiler generates into each app (it holds no binding
// adapters here, so it is empty); the build has no data binding compiler.
package androidx.databinding;

public interface DataBindingComponent {
}
