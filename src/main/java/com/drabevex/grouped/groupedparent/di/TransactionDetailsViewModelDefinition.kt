/*
 * Builds a TransactionDetailsViewModel for Koin by resolving the DataRepository from the
 * requesting scope.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.ui.dashboard.transactionhistory.transactiondetails.TransactionDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Lookup parameters are ignored, so the repository is the view model's only input.
 */
val TransactionDetailsViewModelDefinition: Function2<Scope, DefinitionParameters, TransactionDetailsViewModel> =
    { scope, _ ->
        TransactionDetailsViewModel(scope.get<DataRepository>())
    }
