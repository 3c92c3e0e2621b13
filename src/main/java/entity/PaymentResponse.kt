package entity

/** The confirmed purchase as the server returns it (the subscription and its package JSON). */
typealias PaymentResponse = packagemodel.PackageSubscription
