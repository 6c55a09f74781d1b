package exceptions

import java.io.IOException

// The errors that the API calls map HTTP answers to; handleError turns them into dialogs and screens.
class EmptyBodyException(message: String) : Exception(message)

class NotFoundException(message: String) : Exception(message)

class UnauthorizedException : Exception()

class MethodNotAllowedException : Exception()

class PayloadTooLargeException : Exception()

class ServerErrorException : Exception()

class UnprocessableEntityException : Exception()

// Thrown by InternetConnectionInterceptor inside OkHttp's chain, so an IOException.
class NoConnectionException : IOException()
