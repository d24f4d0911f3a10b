package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.domain.MemberUseCase
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

internal val memberDependency = Kodein.Module {

    // error handler, member repository, scheduler applier, application state
    bind<ShowMemberProfileUseCase>() with provider {
        MemberUseCase(instance(), instance(), instance(), instance())
    }
    // With a factory binding, each request calls the block again and builds a new view, so no view
    // is shared between callers.
    bind<MemberProfileContract.MemberProfileView>() with factory {
        FragmentMemberProfileView(instance())
    }
    bind<MemberProfileContract.MemberProfileNavigator>() with provider {
        FragmentMemberProfileNavigator()
    }
    bind<RemoveAccountUseCase>() with provider {
        // The implementation is chosen each time a RemoveAccountUseCase is requested, because a
        // provider binding runs this block on every lookup, so the isCCID() check is never cached.
        if (instance<AppInfoHelper>().isCCID()) CCIDRemoveAccountUseCase()
        else OldRemoveAccountUseCase(
            instance(),
            instance(),
            instance(),
            instance()
        )
    }
    bind<MemberCardUseCase>() with provider {
        MemberCardUseCase(instance(), instance(), instance())
    }
    bind<MemberCardMapper>() with provider {
        MemberCardMapper(instance())
    }
    bind<MemberCardMapperCCID>() with provider {
        MemberCardMapperCCID(instance())
    }
    // The card repository has two bindings, one for each contract type, so callers pick the CCID
    // or non-CCID one by the type they ask for.
    bind<MemberCardRepository>() with provider {
        DefaultMemberCardRepository(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }
    bind<MemberCardRepositoryCCID>() with provider {
        CCIDMemberCardRepository(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }
    // The tab argument is ignored, so every tab gets the same kind of view, but a lookup still has
    // to pass a MainTabActivity.Tab to get one.
    bind<MemberQRCodeView>() with factory { tab: MainTabActivity.Tab -> FragmentMemberQRCodeView() }
    bind<MemberQRCodeNavigator>() with provider { FragmentMemberQRCodeNavigator() }
    bind<MemberQRCodeUseCase>() with provider {
        MemberQRCodeUseCase(instance(), instance(), instance())
    }

}
