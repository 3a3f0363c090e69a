package com.sistema.rumberoextremoapp

/**
 * The entry of the login flow, as AllyDetailFragment names it: the welcome screen, which leads to
 * login and registration.
 */
typealias StartActivity = PrimaryActivity
