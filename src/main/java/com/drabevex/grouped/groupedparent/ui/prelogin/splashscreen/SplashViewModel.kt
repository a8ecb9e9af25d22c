/*
 * Chooses the first screen after the splash from locally stored data. With no parents it goes to
 * login, with any students to the dashboard, after a completed post-login sync to add-student, and
 * otherwise to the sync screen. Before choosing, it copies tokens from the first parent when the
 * stored data has just been updated.
 */
package com.drabevex.grouped.groupedparent.ui.prelogin.splashscreen

import android.util.Log
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.local.LocalDataSource
import com.drabevex.grouped.groupedparent.data.model.Parent
import com.drabevex.grouped.groupedparent.templates.BaseViewModel

class SplashViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    fun configureStartDestination(): Int {
        with(dataRepository.localDataSource){

            val parents = parents

            // Runs before the choice, so on each call the tokens are patched if needed and the
            // justUpdated flag is cleared.
            checkRewriteUpdate(this, parents)

            Log.d("devdbg", "configuring start destination: students size = ${this.parents.size} / " + "has completed sync = $hasCompletedSyncUponLogin")

            // Branches are checked in order. For example, one parent, zero students and
            // hasCompletedSyncUponLogin true return the add-student action.
            return if (parents.isEmpty()) {
                Log.d("devdbg", "going to login screen")
                R.id.action_splashscreen_to_login
            }
            else if (students.size > 0) {
                Log.d("devdbg", "going to dashboard from configure method")
                R.id.action_splashscreen_to_dashboard
            }
            else if (hasCompletedSyncUponLogin) {
                Log.d("devdbg", "going to add student")
                R.id.action_splashscreen_to_addStudent
            }
            else {
                Log.d("devdbg", "going to sync screen!")
                R.id.action_splashscreen_to_syncScreen
            }
        }
    }

    //Detecta la actualizacion de la infraestructura de datos
    private fun checkRewriteUpdate(lds : LocalDataSource, parents: List<Parent>){
        Log.d("devdbg", "checking rewrite update..")
        if (lds.justUpdated) {
            // Tokens are filled only when no access token is stored and at least one parent
            // exists, taking both from the first parent.
            if (lds.accessToken == null && parents.isNotEmpty()) {
                Log.d("devdbg", "modifying content from rewrite update..")
                lds.accessToken = parents[0].accessToken
                lds.refreshToken = parents[0].refreshToken
            }
        }
        // The flag is cleared whether or not tokens were copied, so the patch is tried only on the
        // first call after the flag is set.
        lds.justUpdated = false
    }

}
