package com.lorvinix.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;

import org.koin.core.logger.Level;

public final class KoinInitializer {
    
    private final Context appContext;

    /**
     * Lets KoinConfig read the private appContext of the instance it was built with.
     */
    public static final Context getContext(KoinInitializer initializer) {
        return initializer.appContext;
    }
    
    public KoinInitializer(Context context) {
        super();
        this.appContext = context;
        // appContext is assigned first so the configuration reads a set context whenever it runs;
        // every new instance ends a Koin started before (a host that creates the Application again) and starts afresh.
        org.koin.core.context.GlobalContextExtKt.stopKoin();
        org.koin.core.context.GlobalContextExtKt.startKoin(org.koin.core.context.GlobalContext.INSTANCE, (kotlin.jvm.functions.Function1) (new KoinInitializer.KoinConfig(this)));
    }
    
    /**
     * Callback handed to the startup call above; invoke casts its argument and returns
     * Unit.INSTANCE.
     */
    static final class KoinConfig extends Lambda implements kotlin.jvm.functions.Function1 {

        private final KoinInitializer initializer;
        
        KoinConfig(KoinInitializer initializer) {
            super(1);
            this.initializer = initializer;
        }
        
        @Override
        public Object invoke(Object application) {
            this.configure((org.koin.core.KoinApplication) application);
            return Unit.INSTANCE;
        }
        
        public final void configure(org.koin.core.KoinApplication $this$startKoin) {
            Intrinsics.checkNotNullParameter($this$startKoin, "$this$startKoin");
            // Steps run in this order; the context passed is the one stored when the initializer
            // was constructed.
            org.koin.android.ext.koin.KoinExtKt.androidLogger($this$startKoin, Level.NONE);
            org.koin.android.ext.koin.KoinExtKt.androidContext($this$startKoin, KoinInitializer.getContext(this.initializer));
            org.koin.android.ext.koin.KoinExtKt.androidFileProperties($this$startKoin, "koin.properties");
            // Modules are registered last, after the settings above.
            $this$startKoin.modules(AppModules.getModules());
        }
    }
}
