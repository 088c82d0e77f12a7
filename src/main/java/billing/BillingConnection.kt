package billing

/** The billing connection of DelegatingHandler kind 10 is the BillingManager, its queued actions the RunnablePairs. */
typealias BillingConnection = app.belrenia.billing.BillingManager

typealias PendingAction = app.belrenia.billing.RunnablePair
