/*
 * Supplies the shared DefaultRepository.instance on each call instead of creating a new
 * repository.
 */
package com.netease.bae

import unnamed.DefaultRepository
import unnamed.ValueProvider

object DefaultRepositoryHolder : ValueProvider<DefaultRepository> {

    override fun invoke(): DefaultRepository = DefaultRepository.instance
}
