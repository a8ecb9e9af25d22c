/*
 * Builds a CollectionDetailsViewModel for Koin by resolving the DataRepository from the scope that
 * runs this definition.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.collection.CollectionDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Lookup parameters are ignored, so the repository is the view model's only input.
 */
val CollectionDetailsViewModelDefinition: Function2<Scope, DefinitionParameters, CollectionDetailsViewModel> =
    { scope, _ ->
        CollectionDetailsViewModel(scope.get<DataRepository>())
    }
