package repository

/** The main screen's session: where the user came to the current screen from ("" for nowhere). */
class MainSession {
    var currentSource: String = ""
}
