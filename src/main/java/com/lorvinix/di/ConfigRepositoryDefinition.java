/*
 * A Koin definition lambda that builds a ConfigRepository around the TestService resolved from the
 * same scope. The lookup uses no qualifier and no parameters. RepositoryModuleDef registers it as
 * a single.
 */
package com.lorvinix.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.lorvinix.TestService;
import com.lorvinix.repository.ConfigRepository;

final class ConfigRepositoryDefinition extends Lambda<ConfigRepository> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ConfigRepository> {
    public static final ConfigRepositoryDefinition INSTANCE = new ConfigRepositoryDefinition();

    @Override
    public final ConfigRepository invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters it) {
        // Both arguments are null-checked. The labels are Kotlin receiver names and appear only in
        // the exception message.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ConfigRepository((TestService) scope.get(Reflection.getOrCreateKotlinClass(TestService.class), (org.koin.core.qualifier.Qualifier) null, (kotlin.jvm.functions.Function0) null));
    }

    ConfigRepositoryDefinition() {
        // Arity 2 matches Function2: the scope and the parameters.
        super(2);
    }
}
