package com.lorvinix.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;

import org.koin.O00000Oo.O00000oO.O0000o00;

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
        // every new instance repeats this startup call.
        org.koin.O00000Oo.O000000o.O000000o_2.O000000o(null, (kotlin.jvm.functions.Function1) (new KoinInitializer.KoinConfig(this)), 1, null);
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
            this.configure((org.koin.O00000Oo.O00000Oo_2) application);
            return Unit.INSTANCE;
        }
        
        public final void configure(org.koin.O00000Oo.O00000Oo_2 $this$startKoin) {
            Intrinsics.checkNotNullParameter($this$startKoin, "$this$startKoin");
            // Steps run in this order; the context passed is the one stored when the initializer
            // was constructed.
            org.koin.O000000o.O000000o.O00000Oo.O000000o_2.O000000o($this$startKoin, O0000o00.NONE);
            org.koin.O000000o.O000000o.O00000Oo.O000000o_2.O000000o($this$startKoin, KoinInitializer.getContext(this.initializer));
            org.koin.O000000o.O000000o.O00000Oo.O000000o_2.O000000o($this$startKoin, null, 1, null);
            // Modules are registered last, after the settings above.
            $this$startKoin.O000000o(AppModules.getModules());
        }
    }
}
