package androidx.databinding;

/**
 * The app's binding component (the data-binding compiler would generate it); the app declares no
 * BindingAdapter instances, so it is empty.
 */
public interface DataBindingComponent {
}
