package com.sistema.rumberoextremoapp.fragments

/**
 * The home lists' item types under the names HomeFragment gives them: the models of the home
 * response (promotions may hold null entries there).
 */
typealias Banner = app.model.Banner
typealias Enterprise = app.model.CommercialAlly
typealias PromotionDataModel = app.model.Promotion?
