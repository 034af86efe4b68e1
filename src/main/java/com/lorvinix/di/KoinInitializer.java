package com.lorvinix.di;

import O00000oO.O00000oo.O00000Oo.O0000o;
import O00000oO.O00000oo.O00000Oo.O0000o0;
import O00000oO.O00O0OOo;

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
        org.koin.O00000Oo.O000000o.O000000o_2.O000000o(null, (O00000oO.O00000oo.O000000o.O00000Oo_2) (new KoinInitializer.KoinConfig(this)), 1, null);
    }
    
    /**
     * Callback handed to the startup call above; invoke casts its argument and returns
     * O00O0OOo.O000000o.
     */
    static final class KoinConfig extends O0000o implements O00000oO.O00000oo.O000000o.O00000Oo_2 {

        private final KoinInitializer initializer;
        
        KoinConfig(KoinInitializer initializer) {
            super(1);
            this.initializer = initializer;
        }
        
        @Override
        public Object invoke(Object application) {
            this.configure((org.koin.O00000Oo.O00000Oo_2) application);
            return O00O0OOo.O000000o;
        }
        
        public final void configure(org.koin.O00000Oo.O00000Oo_2 $this$startKoin) {
            O0000o0.O00000o($this$startKoin, "$this$startKoin");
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
