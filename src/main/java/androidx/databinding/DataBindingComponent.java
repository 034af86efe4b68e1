package androidx.databinding;

/** Generated per app in a Gradle build (getters for @BindingAdapter instances); the app has none. */
public interface DataBindingComponent {
}
