package models

/** The featured-ally model under the name the home search uses. */
typealias CommercialAlly = app.model.CommercialAlly
