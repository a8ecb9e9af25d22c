/*
 * Builds a StudentProfileViewModel for Koin by resolving the DataRepository from the scope that
 * runs this definition.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.studentprofile.StudentProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Lookup parameters are ignored, so the repository is the only input.
 */
val StudentProfileViewModelDefinition: Function2<Scope, DefinitionParameters, StudentProfileViewModel> =
    { scope, _ ->
        StudentProfileViewModel(scope.get<DataRepository>())
    }
