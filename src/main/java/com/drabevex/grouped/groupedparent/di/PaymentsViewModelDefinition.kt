/*
 * Builds a PaymentsViewModel for Koin by resolving the DataRepository from the scope at creation
 * time.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.payments.PaymentsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Lookup parameters are ignored, so the repository is the only dependency passed in.
 */
val PaymentsViewModelDefinition: Function2<Scope, DefinitionParameters, PaymentsViewModel> =
    { scope, _ ->
        PaymentsViewModel(scope.get<DataRepository>())
    }
