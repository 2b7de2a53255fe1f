/*
 * Builds TripsViewModel instances from two providers. create stores them, and each get() takes one
 * TripsRepository and one SessionRepository and passes them to newInstance. newInstance calls the
 * constructor with the arguments in that order, so every get() returns a new view model.
 */
package com.drarerio.feature.trips;

import com.drarerio.core.session.SessionRepository;
import com.drarerio.feature.trips.data.TripsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripsViewModel_Factory implements Factory<TripsViewModel> {
  private final Provider<TripsRepository> tripsRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public TripsViewModel_Factory(Provider<TripsRepository> tripsRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.tripsRepositoryProvider = tripsRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public TripsViewModel get() {
    // Both providers are queried on each call, so any sharing of repositories across view models
    // comes from the providers' scoping.
    return newInstance(tripsRepositoryProvider.get(), sessionRepositoryProvider.get());
  }

  public static TripsViewModel_Factory create(
      Provider<TripsRepository> tripsRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new TripsViewModel_Factory(tripsRepositoryProvider, sessionRepositoryProvider);
  }

  public static TripsViewModel newInstance(TripsRepository tripsRepository,
      SessionRepository sessionRepository) {
    return new TripsViewModel(tripsRepository, sessionRepository);
  }
}
