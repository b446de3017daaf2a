package app.list

import app.blocking.entity.BlockedApp

/**
 * Deletes by entity's packageName only; other fields are not used.
 */
fun deleteOne(viewModel: SplashViewModel, entity: BlockedApp) {
    viewModel.repository.blockingDao.delete(entity.packageName)
}
