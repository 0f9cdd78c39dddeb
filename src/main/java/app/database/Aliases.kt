package app.database

// The types DAO as the DI graph and HomeRemoteSource hold it: its generated implementation.
typealias TypeDao = e_2

// The playlist DAO.
typealias ContentDao = database.HistoryDao
