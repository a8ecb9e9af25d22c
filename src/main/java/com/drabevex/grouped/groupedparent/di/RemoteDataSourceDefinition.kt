/*
 * Supplies the RemoteDataSource implementation, built with its no-argument constructor.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.data.remote.RemoteDataSource
import com.drabevex.grouped.groupedparent.data.remote.RemoteDataSourceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both lambda arguments are ignored, so this definition needs nothing else registered in the
 * scope.
 */
val RemoteDataSourceDefinition: Function2<Scope, DefinitionParameters, RemoteDataSource> =
    { _, _ ->
        RemoteDataSourceImpl()
    }
