package com.lorvinix;

import O00000oO.O000OO;
import O00000oO.O000OO0o;
import O00000oO.O000Oo0;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen that observes the config state and requests the config once it is created.
 */
public final class TestActivity extends AppCompatActivity {
    /**
     * Resolved on first access with no synchronization, so the view model must first be read on
     * the main thread.
     */
    private final O000OO0o viewModel$delegate = O000OO.O000000o(O000Oo0.NONE, new ConfigViewModelFactory(this, null, null));

    private final TestViewModel getViewModel() {
        return (TestViewModel) viewModel$delegate.O000000o();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The observer is attached before the load starts, bound to this activity's lifecycle.
        getViewModel().getConfigLiveData().O000000o(this, new ConfigObserver());
        loadConfig();
    }

    public final void loadConfig() {
        getViewModel().refreshConfig();
    }
}
