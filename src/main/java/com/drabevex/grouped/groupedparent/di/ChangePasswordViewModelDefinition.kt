/*
 * Builds a ChangePasswordViewModel for Koin, resolving its DataRepository from the scope at
 * creation time.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.ui.dashboard.settings.changepassword.ChangePasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The second lambda argument is unused, so callers cannot pass extra parameters.
 */
val ChangePasswordViewModelDefinition: Function2<Scope, DefinitionParameters, ChangePasswordViewModel> =
    { scope, _ ->
        ChangePasswordViewModel(scope.get<DataRepository>())
    }
