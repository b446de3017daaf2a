package app.list

import app.blocking.entity.BlockedApp

/**
 * Suspends, so it must run inside a coroutine.
 */
suspend fun insertOne(viewModel: SplashViewModel, entity: BlockedApp) {
    viewModel.repository.blockingDao.insert(entity)
}
