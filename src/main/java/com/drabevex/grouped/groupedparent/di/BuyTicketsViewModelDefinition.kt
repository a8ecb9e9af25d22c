/*
 * Builds a BuyTicketsViewModel for Koin by resolving the DataRepository from the requesting scope.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.tickets.BuyTicketsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Lookup parameters are ignored, so the repository is the only dependency passed in.
 */
val BuyTicketsViewModelDefinition: Function2<Scope, DefinitionParameters, BuyTicketsViewModel> =
    { scope, _ ->
        BuyTicketsViewModel(scope.get<DataRepository>())
    }
