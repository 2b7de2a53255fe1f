#!/usr/bin/env python3
# Stand-in for the tenant backend (the real one is a separate program we do not have).
# Every answer is computed from data.json plus the request; tokens, drafts, bookings and new users
# live in memory. The tenant is picked from the Host header. Test-only control endpoints live under
# /__test/ on every host. Python 3.11 standard library only.
#   python3 server.py [--bind 127.0.0.1] [--port 443] [--cert run/cert.pem] [--key run/key.pem]
#   python3 server.py --hosts    # prints every host name the stand-in answers for (tenants + extras)
import argparse, json, math, os, secrets, ssl, struct, sys, threading, time, traceback, zlib
from datetime import date, datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote

HERE = os.path.dirname(os.path.abspath(__file__))
DATA_FILE = os.path.join(HERE, "data.json")
LOCK = threading.RLock()
UNAUTHENTICATED = {"status": "error", "message": "Unauthenticated"}  # no code: the app reads it as "session expired"


class Reply(Exception):
    """Raised by handlers to answer right away with an HTTP status and a JSON body."""
    def __init__(self, status, body):
        self.status, self.body = status, body


def fail(status, code, message):
    return Reply(status, {"status": "error", "code": code, "message": message})


# --- state ---

class State:
    def reset(self):
        with open(DATA_FILE, encoding="utf-8") as f:
            d = json.load(f)
        self.d, self.cfg = d, d["settings"]
        self.tenants = {t["host"]: t["config"] for t in d["tenants"]}
        self.cities = {c["id"]: c for c in d["cities"]}
        self.hotels = {h["id"]: dict(h, city=c) for c in d["cities"] for h in c["hotels"]}
        self.rooms = {r["id"]: r for r in d["room_types"]}
        self.plans = {p["code"]: p for p in d["rate_plans"]}
        self.users = [dict(u) for u in d["users"]]
        self.access, self.refresh, self.drafts = {}, {}, {}  # token -> {user_id, exp, refresh}; hash -> draft
        self.faults, self.down, self.delays = {}, set(), {}
        self.next_invoice = self.cfg["next_invoice"]
        self.bookings = {}
        today = date.today()
        for s in d["seed_bookings"]:
            h = self.hotels[s["hotel_id"]]
            cin = today + timedelta(days=s["checkin_in_days"])
            cout = cin + timedelta(days=s["nights"])
            user = self.user_by_id(s["user_id"])
            booked = datetime.now() - timedelta(days=s["booked_days_ago"])
            self.add_booking(s["invoice_id"], user["id"], h, s["room"], s["rate"], cin, cout, 1, "EUR",
                             {"first_name": user["first_name"], "last_name": user["last_name"], "email": user["email"]},
                             s["booking_status"], s["payment_status"], s.get("pnr"), s.get("cancellation_request", 0), booked)

    def user_by_id(self, uid):
        return next((u for u in self.users if u["id"] == uid), None)

    def add_booking(self, invoice, user_id, h, room_id, plan_code, cin, cout, qty, currency, guest,
                    status="pending", payment="unpaid", pnr=None, cancel=0, booked=None):
        ppn = convert(night_price(h, room_id, plan_code), currency)
        self.bookings[invoice] = {
            "id": int(invoice.split("-")[-1]), "invoice_id": invoice, "user_id": user_id, "hotel_id": h["id"],
            "room_name": self.rooms[room_id]["name"], "board_name": self.plans[plan_code]["board_name"],
            "checkin": cin.isoformat(), "checkout": cout.isoformat(), "nights": (cout - cin).days, "rooms": qty,
            "total": round(ppn * (cout - cin).days * qty, 2), "currency": currency, "guest": guest,
            "booking_status": status, "payment_status": payment, "pnr": pnr, "confirmation": None,
            "cancellation_request": cancel, "booking_date": (booked or datetime.now()).strftime("%Y-%m-%d %H:%M:%S")}
        return self.bookings[invoice]


S = State()


# --- helpers ---

def parse_date(value):
    for fmt in ("%Y-%m-%d", "%d-%m-%Y"):
        try:
            return datetime.strptime(str(value).strip(), fmt).date()
        except ValueError:
            pass
    return None


def stay_dates(checkin, checkout):
    """(checkin, checkout, nights) or None when a date is unreadable or checkout is not after checkin."""
    cin, cout = parse_date(checkin), parse_date(checkout)
    if not cin or not cout or cout <= cin:
        return None
    return cin, cout, (cout - cin).days


def as_int(value, default, lo=None, hi=None):
    try:
        n = int(str(value).strip())
    except (TypeError, ValueError):
        return default
    return max(lo if lo is not None else n, min(hi if hi is not None else n, n))


def pick_currency(cur):
    cur = str(cur or "").upper()
    return cur if cur in S.cfg["fx"] else S.cfg["base_currency"]


def convert(amount_eur, cur):
    return round(amount_eur * S.cfg["fx"][cur], 2)


def night_price(h, room_id, plan_code):
    return round(h["price"] * S.rooms[room_id]["factor"] * S.plans[plan_code]["factor"], 2)


def hotel_rooms(h):
    return [r for r in S.d["room_types"] if h["stars"] >= r.get("min_stars", 0)]


def hotel_plans(h):
    return [p for p in S.d["rate_plans"] if not p.get("needs") or h.get(p["needs"])]


def hotel_coords(h):
    c = h["city"]
    return round(c["lat"] + ((h["id"] * 37) % 100 - 50) / 2500, 5), round(c["lon"] + ((h["id"] * 53) % 100 - 50) / 2500, 5)


def hotel_info(h, host):
    c, (lat, lon) = h["city"], hotel_coords(h)
    return {"name": h["name"], "stars": h["stars"], "rating": h["rating"], "latitude": lat, "longitude": lon,
            "location": f"{c['name']}, {c['country']}",
            "address": f"{c['streets'][h['id'] % len(c['streets'])]} {(h['id'] * 7) % 180 + 1}, {c['name']}, {c['country']}",
            "images": [f"https://{host}/img/h{h['id']}-{i}.png" for i in range(1, 5)],
            "amenities": S.d["amenities"][:h["stars"] + 3]}


def destination(kind, obj):
    if kind == "city":
        return {"id": obj["id"], "type": "city", "display_name": f"{obj['name']}, {obj['country']}", "search_name": obj["name"],
                "country_name": obj["country"], "country_code": obj["cc"], "is_hotel": False, "latitude": obj["lat"], "longitude": obj["lon"]}
    c, (lat, lon) = obj["city"], hotel_coords(obj)
    return {"id": obj["id"], "type": "hotel", "display_name": f"{obj['name']}, {c['name']}", "search_name": obj["name"],
            "country_name": c["country"], "country_code": c["cc"], "is_hotel": True, "latitude": lat, "longitude": lon}


def issue_tokens(user):
    now, refresh = time.time(), secrets.token_urlsafe(32)
    S.refresh[refresh] = {"user_id": user["id"], "exp": now + S.cfg["refresh_ttl_s"]}
    return new_access(user["id"], refresh), refresh


def new_access(user_id, refresh):
    token = secrets.token_urlsafe(32)
    S.access[token] = {"user_id": user_id, "exp": time.time() + S.cfg["access_ttl_s"], "refresh": refresh}
    return token


def html(title, body):
    return (f"<!doctype html><html><head><meta charset='utf-8'><title>{title}</title></head><body>"
            f"<h1>{title}</h1>{body}<p><small>Stand-in for the tenant backend.</small></p></body></html>")


def png(name):
    """A small solid-colour PNG whose colour comes from the name, so every image URL loads."""
    r, g, b = (zlib.crc32(name.encode()) >> s & 0xFF for s in (0, 8, 16))
    w, h = 64, 48
    raw = b"".join(b"\x00" + bytes((r, g, b)) * w for _ in range(h))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0)) + \
        chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b"")


# --- request ---

class Req:
    def __init__(self, handler, method, host, raw):
        self.method, self.host, self.headers = method, host, handler.headers
        self.args, self.body = [], {}
        if raw:
            ctype = (self.headers.get("Content-Type") or "").lower()
            try:
                if "x-www-form-urlencoded" in ctype:
                    self.body = {k: v[0] for k, v in parse_qs(raw.decode("utf-8"), keep_blank_values=True).items()}
                else:
                    self.body = json.loads(raw.decode("utf-8"))
            except (ValueError, UnicodeDecodeError):
                raise fail(400, "BAD_REQUEST", "The request body could not be read")
            if not isinstance(self.body, dict):
                raise fail(400, "BAD_REQUEST", "The request body must be an object")

    def bearer(self):
        auth = self.headers.get("Authorization") or ""
        return auth[7:].strip() if auth[:7].lower() == "bearer " else None

    def user(self, required=True):
        tok = S.access.get(self.bearer() or "")
        if tok and tok["exp"] > time.time():
            user = S.user_by_id(tok["user_id"])
            if user:
                return user
        if required:
            raise Reply(401, UNAUTHENTICATED)
        return None


# --- tenant + auth endpoints ---

def app_config(req, tenant):
    return 200, {"status": "success", "data": tenant}


def login(req, tenant):
    email, password = str(req.body.get("email", "")).strip().lower(), str(req.body.get("password", ""))
    user = next((u for u in S.users if u["email"].lower() == email), None)
    if not user or user["password"] != password:
        raise fail(401, "INVALID_CREDENTIALS", "The e-mail or password is incorrect")
    states = {"unverified": ("EMAIL_NOT_VERIFIED", "Please verify your e-mail address first"),
              "locked": ("ACCOUNT_LOCKED", "This account is locked"),
              "disabled": ("ACCOUNT_DISABLED", "This account has been disabled")}
    if user["state"] in states:
        raise fail(401, *states[user["state"]])
    access, refresh = issue_tokens(user)
    return 200, {"status": "success", "data": {
        "access_token": access, "refresh_token": refresh, "user_id": str(user["id"]), "email": user["email"],
        "name": f"{user['first_name']} {user['last_name']}", "role": user["role"]}}


def signup(req, tenant):
    b = {k: str(req.body.get(k) or "").strip() for k in ("first_name", "last_name", "email")}
    password = str(req.body.get("password") or "")
    missing = [k for k, v in b.items() if not v] + ([] if password else ["password"])
    if missing or "@" not in b["email"] or len(password) < 8:
        msg = f"Missing fields: {', '.join(missing)}" if missing else \
            "The e-mail is not valid" if "@" not in b["email"] else "The password needs at least 8 characters"
        raise fail(422, "VALIDATION_FAILED", msg)
    if any(u["email"].lower() == b["email"].lower() for u in S.users):
        raise fail(409, "EMAIL_TAKEN", "An account with this e-mail already exists")
    S.users.append(dict(b, id=max(u["id"] for u in S.users) + 1, password=password, state="active", role="customer"))
    return 201, {"status": "success", "message": "Account created, you can now sign in"}


def refresh_token(req, tenant):
    token = str(req.body.get("refresh_token") or "")
    ref = S.refresh.get(token)
    if not ref or ref["exp"] <= time.time() or not S.user_by_id(ref["user_id"]):
        raise fail(401, "INVALID_REFRESH_TOKEN", "The refresh token is invalid or has been revoked")
    return 200, {"status": "success", "data": {"access_token": new_access(ref["user_id"], token)}}


def logout(req, tenant):
    req.user()
    refresh = S.access[req.bearer()]["refresh"]
    S.refresh.pop(refresh, None)
    for tok in [t for t, a in S.access.items() if a["refresh"] == refresh]:
        del S.access[tok]
    return 200, {"status": "success", "message": "Signed out"}


# --- stays endpoints ---

def suggest(req, tenant):
    q = str(req.body.get("query", "")).strip().lower()
    if len(q) < 2:
        return 200, {"success": True, "data": {"regions": [], "hotels": []}}
    regions = [destination("city", c) for c in S.cities.values() if q in c["name"].lower()]
    hotels = [destination("hotel", h) for h in S.hotels.values() if q in h["name"].lower()][:10]
    return 200, {"success": True, "data": {"regions": regions, "hotels": hotels}}


def search(req, tenant):
    b = req.body
    dates = stay_dates(b.get("checkin"), b.get("checkout"))
    if not dates:
        return 200, {"status": "error", "error_code": "INVALID_DATES", "message": "Check-out must be after check-in (dates as dd-MM-yyyy)"}
    nights, rooms = dates[2], as_int(b.get("rooms"), 1, 1, 9)
    dest_id = as_int(b.get("destination_id"), None) or None
    if dest_id is not None:
        hotels = S.cities[dest_id]["hotels"] if dest_id in S.cities else [S.hotels[dest_id]] if dest_id in S.hotels else []
        hotels = [S.hotels[h["id"]] for h in hotels]
    else:
        text = str(b.get("destination", "")).split(",")[0].strip().lower()
        hotels = [h for h in S.hotels.values() if text and (text == h["city"]["name"].lower() or text in h["name"].lower())]
    min_stars = as_int(b.get("star_rating"), 0)
    hotels = [h for h in hotels if h["stars"] >= min_stars]
    sorts = {"price_asc": lambda h: (h["price"], h["id"]), "price_desc": lambda h: (-h["price"], h["id"]),
             "rating_desc": lambda h: (-h["rating"], h["id"]), "stars_desc": lambda h: (-h["stars"], -h["rating"], h["id"])}
    if b.get("sort") in sorts:
        hotels = sorted(hotels, key=sorts[b["sort"]])
    per_page, page = as_int(b.get("per_page"), 25, 1, 100), as_int(b.get("page"), 1, 1)
    cur = pick_currency(b.get("currency"))
    results = []
    for h in hotels[(page - 1) * per_page: page * per_page]:
        info, ppn = hotel_info(h, req.host), convert(h["price"], cur)
        results.append({"id": h["id"], "hotel_id": h["id"], "name": h["name"], "img": info["images"][0], "images": info["images"],
                        "location": info["location"], "address": info["address"], "stars": h["stars"], "rating": h["rating"],
                        "latitude": info["latitude"], "longitude": info["longitude"],
                        "display_price": round(ppn * nights * rooms, 2), "display_price_per_night": ppn, "currency": cur,
                        "amenities": info["amenities"], "accommodation_type": "hotel", "has_available_rooms": not h.get("sold_out"),
                        "country_code": h["city"]["cc"], "has_breakfast": bool(h.get("bf")), "has_free_cancellation": bool(h.get("fc"))})
    return 200, {"status": "success", "results": results, "page": page,
                 "total_pages": max(1, math.ceil(len(hotels) / per_page)), "total": len(hotels)}


def stay_detail(req, tenant):
    h = S.hotels.get(as_int(req.body.get("hotel_id"), 0))
    if not h:
        return 200, {"success": False, "message": "Hotel not found"}
    info, c = hotel_info(h, req.host), h["city"]
    dist = math.dist((info["latitude"] * 111.0, info["longitude"] * 111.0 * math.cos(math.radians(c["lat"]))),
                     (c["lat"] * 111.0, c["lon"] * 111.0 * math.cos(math.radians(c["lat"]))))
    info.update(description=f"{h['name']} is a {h['stars']}-star hotel in {c['name']}, rated {h['rating']} by guests. "
                            f"{'Breakfast is available. ' if h.get('bf') else ''}{'Flexible rates can be cancelled for free.' if h.get('fc') else ''}".strip(),
                check_in=S.cfg["check_in"], check_out=S.cfg["check_out"], distance_to_center_km=round(dist, 1),
                tripadvisor={"rating": round(h["rating"]) / 2, "num_reviews": 40 + (h["id"] * 131) % 2400})
    return 200, {"success": True, "data": info}


def stay_rooms(req, tenant):
    b = req.body
    h = S.hotels.get(as_int(b.get("hotel_id"), 0))
    if not h:
        return 200, {"success": False, "message": "Hotel not found"}
    dates = stay_dates(b.get("checkin"), b.get("checkout"))
    if not dates:
        return 200, {"success": False, "message": "Check-out must be after check-in"}
    cin, cout, nights = dates
    rooms, cur = as_int(b.get("rooms"), 1, 1, 9), pick_currency(b.get("currency"))
    out = []
    for r in ([] if h.get("sold_out") else hotel_rooms(h)):
        options = []
        for p in hotel_plans(h):
            ppn = convert(night_price(h, r["id"], p["code"]), cur)
            key = f"h{h['id']}:{r['id']}:{p['code']}:{cin.isoformat()}:{cout.isoformat()}"
            options.append({"id": key, "rate_key": key, "board_name": p["board_name"], "total_price": round(ppn * nights * rooms, 2),
                            "price_per_night": ppn, "currency": cur, "breakfast_included": p["breakfast"], "cancellation_free": p["free_cancel"],
                            "refundable": p["refundable"], "available_quantity": 3 + h["id"] % 4, "cancellation_text": p["cancellation_text"]})
        imgs = [f"https://{req.host}/img/h{h['id']}-{r['id']}-{i}.png" for i in (1, 2)]
        out.append({"room_id": f"{h['id']}-{r['id']}", "room_name": r["name"], "room_main_image": imgs[0], "room_images": imgs,
                    "amenities": r["amenities"], "max_adults": r["max_adults"], "max_children": r["max_children"], "options": options})
    return 200, {"success": True, "data": {"rooms": out}}


def parse_rate_key(key):
    """(hotel, room_id, plan_code, checkin, checkout) for a rate key this server issued, else None."""
    parts = str(key or "").split(":")
    if len(parts) != 5 or not parts[0].startswith("h"):
        return None
    h, dates = S.hotels.get(as_int(parts[0][1:], 0)), stay_dates(parts[3], parts[4])
    if not h or not dates or h.get("sold_out") or parts[1] not in [r["id"] for r in hotel_rooms(h)] \
            or parts[2] not in [p["code"] for p in hotel_plans(h)]:
        return None
    return h, parts[1], parts[2], dates[0], dates[1]


def create_draft(req, tenant):
    b = req.body
    selected = b.get("selected_rooms") or []
    if not isinstance(selected, list) or not selected or not isinstance(selected[0], dict):
        return 200, {"success": False, "error_code": "VALIDATION_FAILED", "message": "selected_rooms is required"}
    sel = selected[0]
    rate = parse_rate_key(sel.get("rate_key"))
    if not rate or ("hotel_id" in b and rate[0]["id"] != as_int(b.get("hotel_id"), 0)):
        return 200, {"success": False, "error_code": "RATE_NOT_FOUND", "message": "This rate is not available"}
    h, room_id, plan, cin, cout = rate
    if any(k in b and parse_date(b[k]) != d for k, d in (("checkin", cin), ("checkout", cout))):
        return 200, {"success": False, "error_code": "RATE_NOT_FOUND", "message": "The rate does not match the stay dates"}
    qty = as_int(sel.get("quantity"), 1)
    if qty < 1 or qty > 3 + h["id"] % 4:
        return 200, {"success": False, "error_code": "VALIDATION_FAILED", "message": "Not enough rooms available"}
    cur, nights = pick_currency(b.get("currency")), (cout - cin).days
    total = round(convert(night_price(h, room_id, plan), cur) * nights * qty, 2)
    expires = datetime.now(timezone.utc) + timedelta(seconds=S.cfg["draft_ttl_s"])
    booking_hash = secrets.token_hex(16)
    S.drafts[booking_hash] = {"hotel": h, "room": room_id, "plan": plan, "checkin": cin, "checkout": cout, "qty": qty,
                              "currency": cur, "exp": expires.timestamp(), "invoice_id": None}
    return 200, {"success": True, "booking_hash": booking_hash, "summary": {
        "hotel_name": h["name"], "checkin": cin.isoformat(), "checkout": cout.isoformat(), "nights": nights, "currency": cur,
        "total_amount": total, "expires_at": expires.strftime("%Y-%m-%dT%H:%M:%SZ")}}


def submit_booking(req, tenant):
    draft = S.drafts.get(str(req.body.get("booking_hash") or ""))
    if not draft:
        return 200, {"success": False, "error_code": "DRAFT_NOT_FOUND", "message": "Booking draft not found"}
    user = req.user(required=False)
    if draft["invoice_id"]:  # submitted before: answer with the same booking
        return 200, {"success": True, "invoice_id": draft["invoice_id"], "redirect_url": f"https://{req.host}/pay/{draft['invoice_id']}",
                     "payment_status": S.bookings[draft["invoice_id"]]["payment_status"]}
    if draft["exp"] <= time.time():
        return 200, {"success": False, "error_code": "RATE_EXPIRED", "message": "The price has expired, please search again"}
    g = req.body.get("guest_details") if isinstance(req.body.get("guest_details"), dict) else {}
    p = g.get("primary_guest") if isinstance(g.get("primary_guest"), dict) else {}
    guest = {k: str(p.get(k) or "").strip() for k in ("first_name", "last_name", "email", "phone", "country_code")}
    if not g.get("terms_accepted") or not guest["first_name"] or not guest["last_name"] or "@" not in guest["email"]:
        return 200, {"success": False, "error_code": "VALIDATION_FAILED", "message": "Guest name, e-mail and accepted terms are required"}
    guest["special_requests"] = g.get("special_requests")
    invoice = f"INV-{S.next_invoice}"
    S.next_invoice += 1
    S.add_booking(invoice, user["id"] if user else None, draft["hotel"], draft["room"], draft["plan"], draft["checkin"],
                  draft["checkout"], draft["qty"], draft["currency"], guest)
    draft["invoice_id"] = invoice
    return 200, {"success": True, "invoice_id": invoice, "redirect_url": f"https://{req.host}/pay/{invoice}", "payment_status": "unpaid"}


def booking_status(req, tenant):
    bk = S.bookings.get(req.args[0])
    if not bk:
        return 200, {"success": False, "message": "Booking not found"}
    return 200, {"success": True, "data": {
        "invoice_id": bk["invoice_id"], "booking_status": bk["booking_status"], "payment_status": bk["payment_status"],
        "total": bk["total"], "currency": bk["currency"], "guest_name": f"{bk['guest']['first_name']} {bk['guest']['last_name']}",
        "reference": bk["pnr"], "supplier": S.cfg["supplier"], "booking_date": bk["booking_date"]}}


def booking_page(req, tenant, kind):
    bk = S.bookings.get(req.args[0])
    if not bk:
        return 404, html("Booking not found", f"<p>No booking {req.args[0]}.</p>")
    h = S.hotels[bk["hotel_id"]]
    facts = (f"<p>{h['name']}, {bk['checkin']} to {bk['checkout']} ({bk['nights']} nights, {bk['rooms']} x {bk['room_name']}, "
             f"{bk['board_name']})</p><p>Total: {bk['total']:.2f} {bk['currency']}</p><p>Booking status: {bk['booking_status']}; "
             f"payment status: {bk['payment_status']}; reference: {bk['pnr'] or '-'}</p>")
    if kind == "pay":
        return 200, html(f"Payment for {bk['invoice_id']}", facts + "<p>This booking is not paid. This stand-in for the tenant "
                         "backend takes no payment; nothing is charged here and the booking stays unpaid.</p>")
    return 200, html(f"Invoice {bk['invoice_id']}", facts + f"<p>Guest: {bk['guest']['first_name']} {bk['guest']['last_name']}</p>")


# --- trips endpoints ---

def list_bookings(req, tenant):
    user = req.user()
    mine = sorted((bk for bk in S.bookings.values() if bk["user_id"] == user["id"]), key=lambda bk: bk["booking_date"], reverse=True)
    rows = []
    for bk in mine:
        h = S.hotels[bk["hotel_id"]]
        data = {"hotel_id": h["id"], "hotel_name": h["name"], "checkin": bk["checkin"], "checkout": bk["checkout"], "nights": bk["nights"],
                "rooms": bk["rooms"], "room_name": bk["room_name"], "board_name": bk["board_name"], "city": h["city"]["name"],
                "images": hotel_info(h, req.host)["images"]}
        rows.append({"id": bk["id"], "invoice_id": bk["invoice_id"], "booking_date": bk["booking_date"], "booking_status": bk["booking_status"],
                     "payment_status": bk["payment_status"], "price_markup": bk["total"], "currency_markup": bk["currency"],
                     "module_type": "stays", "module": "stays", "pnr": bk["pnr"], "first_name": bk["guest"]["first_name"],
                     "last_name": bk["guest"]["last_name"], "cancellation_request": bk["cancellation_request"],
                     "invoice_url": f"https://{req.host}/invoice/{bk['invoice_id']}", "booking_data": json.dumps(data)})
    live = [bk for bk in mine if bk["booking_status"] != "cancelled"]
    return 200, {"status": True, "bookings": rows, "stats": {
        "total": len(mine), "confirmed": sum(bk["booking_status"] == "confirmed" for bk in mine),
        "pending": sum(bk["booking_status"] == "pending" for bk in mine), "total_amount": round(float(sum(bk["total"] for bk in live)), 2)}}


def cancel_booking(req, tenant):
    user = req.user()
    bk = S.bookings.get(str(req.body.get("invoice_id") or ""))
    if not bk or bk["user_id"] != user["id"]:
        return 200, {"success": False, "message": "Booking not found"}
    if bk["booking_status"] == "cancelled":
        return 200, {"success": False, "message": "This booking is already cancelled"}
    if date.fromisoformat(bk["checkout"]) < date.today():
        return 200, {"success": False, "message": "A past stay cannot be cancelled"}
    bk["cancellation_request"] = 1
    return 200, {"success": True, "message": "Cancellation requested"}


def static_page(title, text):
    return lambda req, tenant: (200, html(f"{tenant['tenant']['name']}: {title}", f"<p>{text}</p>"))


ROUTES = {
    ("GET", "api/app/config"): app_config,
    ("POST", "api/login"): login,
    ("POST", "api/signup"): signup,
    ("POST", "api/auth/refresh"): refresh_token,
    ("POST", "api/users/logout"): logout,
    ("POST", "api/stays/destination-suggestion"): suggest,
    ("POST", "stays/unified/search"): search,
    ("POST", "api/app/stays/detail"): stay_detail,
    ("POST", "api/app/stays/rooms"): stay_rooms,
    ("POST", "api/app/stays/booking/draft"): create_draft,
    ("POST", "api/app/stays/booking/submit"): submit_booking,
    ("GET", "api/app/stays/booking/*"): booking_status,
    ("GET", "pay/*"): lambda req, t: booking_page(req, t, "pay"),
    ("GET", "invoice/*"): lambda req, t: booking_page(req, t, "invoice"),
    ("POST", "api/bookings"): list_bookings,
    ("POST", "api/stays/booking/cancel"): cancel_booking,
    ("GET", "privacy"): static_page("Privacy policy", "Stand-in privacy policy."),
    ("GET", "terms"): static_page("Terms and conditions", "Stand-in terms and conditions."),
}


# --- test-only control endpoints (any host) ---

def control(req, parts):
    if req.method != "POST":
        raise fail(405, "METHOD_NOT_ALLOWED", "Control endpoints take POST")
    name = "/".join(parts)
    if name == "reset":
        S.reset()
    elif len(parts) == 3 and parts[0] == "bookings" and parts[2] == "pay":
        bk = S.bookings.get(parts[1])
        if not bk:
            raise fail(404, "BOOKING_NOT_FOUND", f"No booking {parts[1]}")
        if bk["booking_status"] == "cancelled":
            raise fail(409, "BOOKING_CANCELLED", "A cancelled booking cannot be paid")
        if bk["payment_status"] != "paid":
            bk.update(payment_status="paid", booking_status="confirmed", pnr=bk["pnr"] or "SW" + secrets.token_hex(3).upper(),
                      confirmation="HC-" + secrets.token_hex(4).upper())
        return 200, {"status": "success", "data": {k: bk[k] for k in ("invoice_id", "booking_status", "payment_status", "pnr", "confirmation")}}
    elif name == "expire-access-tokens":
        for a in S.access.values():
            a["exp"] = 0
    elif name == "revoke-refresh-tokens":
        S.refresh.clear()
    elif name == "draft-ttl":  # drafts made from now on live this many seconds (0: born expired); reset restores data.json's
        S.cfg["draft_ttl_s"] = as_int(req.body.get("seconds"), 900, 0)
    elif name == "fail":
        path, status, count = str(req.body.get("path") or "").strip("/"), as_int(req.body.get("status"), 500), as_int(req.body.get("count"), 1)
        if not path:
            raise fail(400, "BAD_REQUEST", "path is required")
        if count > 0:
            S.faults[path] = [status, count]
        else:
            S.faults.pop(path, None)
    elif name == "delay":  # the next request to path is answered this many seconds late, while later ones pass it
        S.delays[str(req.body.get("path") or "").strip("/")] = as_int(req.body.get("seconds"), 1, 0)
    elif name == "outage":
        host = str(req.body.get("host") or "").lower()
        if not host:
            raise fail(400, "BAD_REQUEST", "host is required")
        (S.down.add if req.body.get("down", True) else S.down.discard)(host)
    else:
        raise fail(404, "NOT_FOUND", f"No control endpoint {name}")
    return 200, {"status": "success"}


# --- HTTP plumbing ---

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "TenantBackendStandIn/1.0"
    timeout = 60

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def dispatch(self, method):
        parts = [unquote(p) for p in self.path.split("?")[0].split("/") if p]
        path, host = "/".join(parts), (self.headers.get("Host") or "").rsplit(":", 1)[0].strip().lower()
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        with LOCK:
            pause = S.delays.pop(path, 0)
        time.sleep(pause)
        with LOCK:
            if parts[:1] != ["__test"] and host in S.down:  # outage: drop the connection without any response
                self.close_connection = True
                return
            try:
                req = Req(self, method, host, raw)
                if parts[:1] == ["__test"]:
                    status, body = control(req, parts[1:])
                elif path in S.faults:
                    fault = S.faults[path]
                    fault[1] -= 1
                    if fault[1] <= 0:
                        del S.faults[path]
                    status, body = fault[0], {"status": "error", "message": "Injected failure"}
                elif host not in S.tenants:
                    status, body = 404, {"status": "error", "code": "TENANT_NOT_FOUND", "message": f"No tenant is served at {host}"}
                else:
                    status, body = self.route(req, method, parts)
            except Reply as r:
                status, body = r.status, r.body
            except Exception:  # a bug in the stand-in: answer 500 rather than dropping the connection
                traceback.print_exc()
                status, body = 500, {"status": "error", "message": "Stand-in internal error"}
        self.reply(status, body)

    def route(self, req, method, parts):
        allowed = False
        for (m, pattern), fn in ROUTES.items():
            pat = pattern.split("/")
            if len(pat) == len(parts) and all(p == "*" or p == s for p, s in zip(pat, parts)):
                if m != method:
                    allowed = True
                    continue
                req.args = [s for p, s in zip(pat, parts) if p == "*"]
                return fn(req, S.tenants[req.host])
        if parts[:1] == ["img"] and len(parts) == 2 and parts[1].endswith(".png") and method == "GET":
            return 200, png(parts[1])
        if allowed:
            raise fail(405, "METHOD_NOT_ALLOWED", f"{method} is not allowed on /{'/'.join(parts)}")
        raise fail(404, "NOT_FOUND", f"No endpoint {method} /{'/'.join(parts)}")

    def reply(self, status, body):
        if isinstance(body, bytes):
            data, ctype = body, "image/png"
        elif isinstance(body, str):
            data, ctype = body.encode("utf-8"), "text/html; charset=utf-8"
        else:
            data, ctype = json.dumps(body).encode("utf-8"), "application/json"
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


class Server(ThreadingHTTPServer):
    daemon_threads = True

    def handle_error(self, request, client_address):  # keep the log short (e.g. TLS handshakes refused by clients)
        print(f"connection error from {client_address[0]}: {sys.exc_info()[1]!r}", file=sys.stderr, flush=True)


def main():
    ap = argparse.ArgumentParser(description="Stand-in for the tenant backend")
    ap.add_argument("--hosts", action="store_true", help="print every host name served (tenants and extras) and exit")
    ap.add_argument("--bind", default="127.0.0.1")
    ap.add_argument("--port", type=int, default=443)
    ap.add_argument("--cert", default=os.path.join(HERE, "run", "cert.pem"))
    ap.add_argument("--key", default=os.path.join(HERE, "run", "key.pem"))
    a = ap.parse_args()
    S.reset()
    if a.hosts:
        print("\n".join(list(S.tenants) + S.d["extra_hosts"]))
        return
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(a.cert, a.key)
    ctx.set_alpn_protocols(["http/1.1"])
    httpd = Server((a.bind, a.port), Handler)
    # The handshake runs on the first read in the request thread, so a stuck client cannot block accept().
    httpd.socket = ctx.wrap_socket(httpd.socket, server_side=True, do_handshake_on_connect=False)
    print(f"tenant backend stand-in on https://{a.bind}:{a.port} for {', '.join(S.tenants)}", file=sys.stderr, flush=True)
    httpd.serve_forever()


if __name__ == "__main__":
    main()
