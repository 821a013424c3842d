package androidx.databinding;

/**
 * Normally generated into the app. No binding adapter of this app needs a component instance, so it
 * declares nothing.
 */
public interface DataBindingComponent {
}
