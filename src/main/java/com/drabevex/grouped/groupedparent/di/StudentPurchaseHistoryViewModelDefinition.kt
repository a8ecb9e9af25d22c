/*
 * Builds a StudentPurchaseHistoryViewModel for Koin, taking the DataRepository from the scope that
 * resolves it.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.ui.dashboard.mycredit.studentpurchasehistory.StudentPurchaseHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Lookup parameters are ignored, so the repository is the only value the view model receives.
 */
val StudentPurchaseHistoryViewModelDefinition: Function2<Scope, DefinitionParameters, StudentPurchaseHistoryViewModel> =
    { scope, _ ->
        StudentPurchaseHistoryViewModel(scope.get<DataRepository>())
    }
