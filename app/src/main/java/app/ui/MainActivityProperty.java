/*
 * Supplies one piece of the activity's view-model plumbing, chosen by an integer kind: the
 * ViewModelStore, the default ViewModelProvider factory or the default creation extras. Each
 * instance is a lazy producer that captures the activity and a fixed kind. invoke asks the
 * activity for the value on every call instead of caching it.
 */
package app.ui;

import com.obsatix.vpn.MainActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Extending Lambda with arity 0 lets an instance be passed wherever a Kotlin zero-argument
 * function is expected.
 */
public final class MainActivityProperty extends Lambda implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityProperty(MainActivity mainActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        // Kinds come in groups of three: kind % 3 == 0 returns the store, 1 the factory, 2 the
        // extras. Kind 7 returns the factory.
        switch (this.kind) {
            // For example, kind 10 gives 10 % 3 == 1 and returns the factory, while kind 20 has no
            // case and returns the extras through the default branch.
            case 0:
                return mainActivity.getViewModelStore();
            case 1:
                return mainActivity.getDefaultViewModelProviderFactory();
            case 2:
                return mainActivity.getDefaultViewModelCreationExtras();
            case 3:
                return mainActivity.getViewModelStore();
            case 4:
                return mainActivity.getDefaultViewModelProviderFactory();
            case 5:
                return mainActivity.getDefaultViewModelCreationExtras();
            case 6:
                return mainActivity.getViewModelStore();
            case 7:
                return mainActivity.getDefaultViewModelProviderFactory();
            case 8:
                return mainActivity.getDefaultViewModelCreationExtras();
            case 9:
                return mainActivity.getViewModelStore();
            case 10:
                return mainActivity.getDefaultViewModelProviderFactory();
            case 11:
                return mainActivity.getDefaultViewModelCreationExtras();
            case 12:
                return mainActivity.getViewModelStore();
            case 13:
                return mainActivity.getDefaultViewModelProviderFactory();
            case 14:
                return mainActivity.getDefaultViewModelCreationExtras();
            case 15:
                return mainActivity.getViewModelStore();
            case 16:
                return mainActivity.getDefaultViewModelProviderFactory();
            // Kind 17 and any other unlisted kind fall through to the creation extras.
            default:
                return mainActivity.getDefaultViewModelCreationExtras();
        }
    }
}
