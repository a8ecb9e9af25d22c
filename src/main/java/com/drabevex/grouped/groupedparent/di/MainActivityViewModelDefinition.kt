/*
 * Koin definition that creates a MainActivityViewModel, taking its DataRepository from the
 * supplied scope; the definition parameters passed in are never read.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.ui.main.MainActivityViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MainActivityViewModelDefinition : Function2<Scope, DefinitionParameters, MainActivityViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainActivityViewModel =
        MainActivityViewModel(scope.get<DataRepository>())
}
