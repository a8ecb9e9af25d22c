/*
 * Builds a PaymentViewModel for Koin, resolving its DataRepository from the requesting scope.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment.PaymentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Lookup parameters are unused, so the repository is the only input.
 */
val PaymentViewModelDefinition: Function2<Scope, DefinitionParameters, PaymentViewModel> =
    { scope, _ ->
        PaymentViewModel(scope.get<DataRepository>())
    }
