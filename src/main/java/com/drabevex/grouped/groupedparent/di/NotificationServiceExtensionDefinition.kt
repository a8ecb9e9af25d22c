/*
 * Supplies a NotificationServiceExtension through Koin without resolving any dependencies.
 */
package com.drabevex.grouped.groupedparent.di

import com.drabevex.grouped.groupedparent.utilities.onesignalnotifications.NotificationServiceExtension
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The scope argument is named but never read. The instance comes from the no-argument constructor.
 */
val NotificationServiceExtensionDefinition: Function2<Scope, DefinitionParameters, NotificationServiceExtension> =
    { scope, _ ->
        NotificationServiceExtension()
    }
