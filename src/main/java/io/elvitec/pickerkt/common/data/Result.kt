package io.elvitec.pickerkt.common.data

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.Flow

sealed class Result<out T> {
    object Loading : Result<Nothing>()
    data class Success<T>(val data: T) : Result<T>()
    data class Error(val throwable: Throwable) : Result<Nothing>()
}

/**
 * The data of a [Result.Success], null while loading or after an error.
 */
val <T> Result<T>.data: T?
    get() = (this as? Result.Success<T>)?.data

/**
 * Maps the data of a success; loading and errors pass through. A throwing [transform] escapes
 * to the caller.
 */
inline fun <A, B> Result<A>.transform(transform: (A) -> B): Result<B> = when (this) {
    is Result.Success -> Result.Success(transform(data))
    is Result.Error -> this
    Result.Loading -> Result.Loading
}

@Composable
fun <T> Flow<Result<T>>.collectAsResultState(): State<Result<T>> = collectAsState(Result.Loading)
