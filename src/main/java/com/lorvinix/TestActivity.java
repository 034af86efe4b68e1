/*
 * An activity that, in onCreate, subscribes a ConfigObserver to the view model's config LiveData
 * and then asks the view model to refresh.
 */
package com.lorvinix;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class TestActivity extends AppCompatActivity {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so getViewModel must only be called from one
     * thread, here the main thread.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConfigViewModelFactory(this, null, null));

    private final TestViewModel getViewModel() {
        return (TestViewModel) viewModel$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The observer is tied to this activity's lifecycle and is registered before the refresh
        // starts.
        getViewModel().getConfigLiveData().observe(this, new ConfigObserver());
        loadConfig();
    }

    public final void loadConfig() {
        getViewModel().refreshConfig();
    }
}
