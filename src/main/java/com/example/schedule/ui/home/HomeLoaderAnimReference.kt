package com.example.schedule.ui.home

// Bound reference to HomeViewModel.setHomeLoaderAnim, used where an (Int) -> Unit callback is expected
internal fun HomeLoaderAnimReference(viewModel: HomeViewModel): (Int) -> Unit =
    viewModel::setHomeLoaderAnim
