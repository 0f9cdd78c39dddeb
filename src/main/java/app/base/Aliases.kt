package app.base

typealias PlayerHost = androidx.appcompat.app.AppCompatActivity
