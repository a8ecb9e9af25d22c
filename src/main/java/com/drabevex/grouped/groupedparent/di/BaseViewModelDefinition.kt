/*
 * Koin definition that builds a BaseViewModel, resolving its DataRepository from the given scope
 * and ignoring any definition parameters.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.templates.BaseViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BaseViewModelDefinition : Function2<Scope, DefinitionParameters, BaseViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BaseViewModel =
        BaseViewModel(scope.get<DataRepository>())
}
