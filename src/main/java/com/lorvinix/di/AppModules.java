package com.lorvinix.di;

import kotlin.collections.CollectionsKt;

import java.util.List;

import org.koin.O00000Oo.O00000oo.O0000o;

/**
 * Koin modules exposed to startup. Only the modules in this list get loaded.
 */
public final class AppModules {
    /**
     * The trailing 3 marks both boolean flags as defaulted.
     */
    private static final O0000o viewModelModule = org.koin.O00000o0.O000000o_2.O000000o(false, false, ViewModelModuleDef.INSTANCE, 3, null);
    private static final O0000o repositoryModule = org.koin.O00000o0.O000000o_2.O000000o(false, false, RepositoryModuleDef.INSTANCE, 3, null);
    private static final O0000o networkModule = org.koin.O00000o0.O000000o_2.O000000o(false, false, NetworkModuleDef.INSTANCE, 3, null);
    private static final O0000o emptyModule = org.koin.O00000o0.O000000o_2.O000000o(false, false, EmptyModuleDef.INSTANCE, 3, null);
    /**
     * Order of the list is the order Koin loads the definitions.
     */
    private static final List<O0000o> modules = CollectionsKt.listOf(new O0000o[]{viewModelModule, repositoryModule, emptyModule});

    public static final List<O0000o> getModules() {
        return modules;
    }
}
