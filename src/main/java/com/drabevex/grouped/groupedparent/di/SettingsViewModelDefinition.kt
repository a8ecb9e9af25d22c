/*
 * Builds a SettingsViewModel for Koin, resolving its DataRepository from the requesting scope.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.ui.dashboard.settings.SettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Lookup parameters are unused, so the repository is the only input.
 */
val SettingsViewModelDefinition: Function2<Scope, DefinitionParameters, SettingsViewModel> =
    { scope, _ ->
        SettingsViewModel(scope.get<DataRepository>())
    }
