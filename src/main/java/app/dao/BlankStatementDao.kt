package app.dao

/** The weekly table's DAO; it has no queries. */
interface BlankStatementDao
