/*
 * Creates the LocalDataSource implementation from the SharedPreferences and GroupEdDatabase
 * resolved in the same Koin scope.
 */
package com.drabevex.grouped.groupedparent.di

import android.content.SharedPreferences
import com.drabevex.grouped.groupedparent.data.GroupEdDatabase
import com.drabevex.grouped.groupedparent.data.local.LocalDataSource
import com.drabevex.grouped.groupedparent.data.local.LocalDataSourceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both dependencies need their own definitions, or Koin throws when it runs this lambda. Lookup
 * parameters are unused.
 */
val LocalDataSourceDefinition: Function2<Scope, DefinitionParameters, LocalDataSource> =
    { scope, _ ->
        LocalDataSourceImpl(scope.get<SharedPreferences>(), scope.get<GroupEdDatabase>())
    }
