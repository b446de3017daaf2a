/*
 * Suspending helper that stores one blocking entity through the repository DAO.
 */
package app.list

import app.blocking.model.Blocking

suspend fun insertOne(viewModel: SplashViewModel, entity: Blocking) {
    viewModel.repository.blockingDao.insert(entity)
}
