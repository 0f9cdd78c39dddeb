package security

typealias MasterKey = androidx.security.crypto.MasterKey
