/*
 * Koin definition producing a SplashViewModel whose DataRepository is fetched from the scope; the
 * definition parameters are accepted but left unused.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.ui.prelogin.splashscreen.SplashViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SplashViewModelDefinition : Function2<Scope, DefinitionParameters, SplashViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SplashViewModel =
        SplashViewModel(scope.get<DataRepository>())
}
