/*
 * Builds a PaymentScheduleViewModel for Koin by resolving the DataRepository from the scope that
 * runs this definition.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.paymentschedule.PaymentScheduleViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Lookup parameters are ignored, so the repository is the view model's only input.
 */
val PaymentScheduleViewModelDefinition: Function2<Scope, DefinitionParameters, PaymentScheduleViewModel> =
    { scope, _ ->
        PaymentScheduleViewModel(scope.get<DataRepository>())
    }
