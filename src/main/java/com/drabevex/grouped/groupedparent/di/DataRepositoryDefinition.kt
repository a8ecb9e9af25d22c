/*
 * Creates the DataRepository implementation by resolving a RemoteDataSource and then a
 * LocalDataSource from the Koin scope and passing both to the constructor.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.DataRepositoryImpl
import com.drabevex.grouped.groupedparent.data.local.LocalDataSource
import com.drabevex.grouped.groupedparent.data.remote.RemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The declared type is the DataRepository interface, so consumers resolve the interface rather
 * than DataRepositoryImpl.
 */
val DataRepositoryDefinition: Function2<Scope, DefinitionParameters, DataRepository> =
    { scope, _ ->
        DataRepositoryImpl(scope.get<RemoteDataSource>(), scope.get<LocalDataSource>())
    }
