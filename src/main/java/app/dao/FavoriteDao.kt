package app.dao

/** The monthly table's DAO; it has no queries. */
interface FavoriteDao
