/*
 * Deletes the blocking row matching the entity's package name through the repository DAO.
 */
package app.list

import app.blocking.model.Blocking

fun deleteOne(viewModel: SplashViewModel, entity: Blocking) {
    viewModel.repository.blockingDao.delete(entity.packageName)
}
